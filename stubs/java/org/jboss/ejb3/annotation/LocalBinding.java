/*
 * Sustituto de la anotacion org.jboss.ejb3.annotation.LocalBinding de JBoss AS 5 (su jar no se
 * publica en Maven Central). Solo lleva el nombre JNDI local; el contenedor embebido no la usa.
 */
package org.jboss.ejb3.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LocalBinding {

	String jndiBinding();
}
