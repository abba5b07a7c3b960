/*
 * Has no members, so an instance carries nothing but its type.
 */
package com.elvivik.socsav.wrappers;

public class EmptyHolder {
}
