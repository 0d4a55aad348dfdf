/*
 * Finds every generated ViewBinding class in the databinding package on the test classpath. It
 * calls each one's static inflate(LayoutInflater) on a themed Robolectric activity. It then checks
 * that every public final field holds a View, descending into nested bindings.
 */
package com.galnovo.anytospoofer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    /** Hosts the inflations under the manifest's application theme. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so AppCompat views find their theme
            // attributes when inflated.
            setTheme(applicationInfo.theme)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val pkg = "com.galnovo.anytospoofer.databinding"
        // Reads the package as a directory from the class loader, which works only when the
        // classes are plain files rather than inside a jar.
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
        // Pins the count, so adding or removing a layout fails here until the number is updated.
        assertEquals(53, bindings.size)
        for (cls in bindings) {
            val binding = try {
                cls.getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ViewBinding
            } catch (e: InvocationTargetException) {
                // Unwraps the reflection wrapper so the failure names the binding and carries the
                // real inflation error.
                throw AssertionError(cls.simpleName, e.targetException)
            }
            assertBound(cls.simpleName, binding)
        }
    }

    private fun assertBound(name: String, binding: ViewBinding) {
        for (field in binding.javaClass.fields.filter { Modifier.isFinal(it.modifiers) }) {
            when (val value = field.get(binding)) {
                is ViewBinding -> assertBound("$name.${field.name}", value)
                else -> assertTrue("$name.${field.name}", value is View)
            }
        }
    }
}
