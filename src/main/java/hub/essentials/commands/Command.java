/*
 * Kept at run time so CommandFramework can read it through reflection; with a shorter retention,
 * getAnnotation would find nothing on the method.
 */
package hub.essentials.commands;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// Marks a method that CommandFramework runs for the command of this name.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Command {

	String name();

}
