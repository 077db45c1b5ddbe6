/*
 * An empty final class that declares no constants at all.
 */
package net.elnonix.main;

public final class ResMenu {

}
