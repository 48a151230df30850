// Stand-in for androidx.databinding.BindingAdapter (data-binding annotations). Marks the static
// methods that layout attributes call; here the Impl classes call those methods directly.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
