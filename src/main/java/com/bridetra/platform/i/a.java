/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.bridetra.platform.i;

public class a {
}
