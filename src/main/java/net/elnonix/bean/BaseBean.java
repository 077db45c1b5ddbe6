/*
 * Empty base type with no fields or methods, so subclasses inherit nothing from it.
 */
package net.elnonix.bean;

public class BaseBean {
}
