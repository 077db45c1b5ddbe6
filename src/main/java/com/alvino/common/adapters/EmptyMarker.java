/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.alvino.common.adapters;

class EmptyMarker extends Object{
	
}
