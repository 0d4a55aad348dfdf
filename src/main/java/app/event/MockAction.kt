package app.event

import com.google.android.gms.maps.model.LatLng

/**
 * 模拟动作
 */
sealed class MockAction {

    /**
     * 空
     */
    data object NoneAction : MockAction() {

        /**
         * Overridden so logs show None; the data object default would print NoneAction.
         */
        override fun toString(): String {
            return "None"
        }
    }

    /**
     * 单点
     * @property latLng LatLng
     */
    data class SingleAction(
        val latLng: LatLng
    ) : MockAction() {

        /**
         * Short names keep logs compact; ClickMock has no override and prints its data class
         * default.
         */
        override fun toString(): String {
            return "Single(latLng=$latLng)"
        }
    }

    /**
     * 瞬移到下一个点
     * @property points List<LatLng> 点
     * @property latLng LatLng 需要移动到的点
     */
    data class TeleportAction(
        val points: List<LatLng>,
        val latLng: LatLng
    ) : MockAction() {

        /**
         * Prints every point in the list, so long routes give long strings.
         */
        override fun toString(): String {
            return "Teleport(points=$points, latLng=$latLng)"
        }
    }

    /**
     * 手动点击地图
     * @property latLng LatLng
     */
    data class ClickMock(
        val latLng: LatLng
    ) : MockAction()

    /**
     * 领航动作
     *
     * @property points 动作的点
     * @property lastPointIndex Int 最近一帧操作的点
     * @property curPoint LatLng 领航当前点
     * @property forward Boolean 是否向前
     */
    data class RouteAction(
        val points: List<LatLng>,
        var lastPointIndex: Int,
        val curPoint: LatLng,
        var forward: Boolean = true
    ) : MockAction() {

        /**
         * lastPointIndex and forward are var and take part in equals and hashCode, so changing
         * them in place alters the equality of an existing instance.
         */
        override fun toString(): String {
            return "Route(points=$points, lastPointIndex=$lastPointIndex, curPoint=$curPoint, forward=$forward)"
        }
    }

    /**
     * 移动中
     */
    sealed class MoveAction : MockAction() {

        /**
         * 单步移动
         * @property latLng LatLng 当前要移动到的点
         */
        data class MoveStep(
            val latLng: LatLng
        ) : MoveAction() {

            override fun toString(): String {
                return "Move(latLng=$latLng)"
            }
        }

        /**
         * 领航中的点击动作
         * @property latLng LatLng
         */
        data class EndAction(
            val latLng: LatLng,
        ) : MoveAction() {

            override fun toString(): String {
                return "End(latLng=$latLng)"
            }
        }
    }
}
