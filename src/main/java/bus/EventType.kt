package bus

/** Events posted on [EventTracker]: MOCK_LOCATION after each started mock (the rate-us prompt counts them). */
enum class EventType {
    MOCK_LOCATION
}
