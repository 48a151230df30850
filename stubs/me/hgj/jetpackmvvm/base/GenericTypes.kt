// Part of the JetpackMvvm (me.hgj.jetpackmvvm) stand-in: finds the view model and binding classes a
// screen names as type arguments of its base class, for the base classes to create them.
package me.hgj.jetpackmvvm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

internal fun <T> typeArgument(owner: Any, wanted: Class<T>): Class<out T> {
    var type: Class<*>? = owner.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            for (argument in generic.actualTypeArguments) {
                if (argument is Class<*> && wanted.isAssignableFrom(argument)) {
                    @Suppress("UNCHECKED_CAST")
                    return argument as Class<out T>
                }
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("${owner.javaClass.name} names no ${wanted.simpleName} type argument")
}

internal fun viewModelClass(owner: Any): Class<out ViewModel> = typeArgument(owner, ViewModel::class.java)

/** Inflates the binding class's layout through its static inflate(LayoutInflater, ViewGroup, boolean). */
@Suppress("UNCHECKED_CAST")
internal fun <DB : ViewDataBinding> inflateBinding(owner: Any, inflater: LayoutInflater, parent: ViewGroup?): DB {
    val bindingClass = typeArgument(owner, ViewDataBinding::class.java)
    val inflate = bindingClass.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    return inflate.invoke(null, inflater, parent, false) as DB
}
