/*
 * Stand-in for the simulation framework's translator provider. The program calls none of its
 * members, so it leaves out translation altogether.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
