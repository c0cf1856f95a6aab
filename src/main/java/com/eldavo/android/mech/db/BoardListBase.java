/*
 * Declares an empty final class with no fields or methods.
 */
package com.eldavo.android.mech.db;

public final class BoardListBase
{
}
