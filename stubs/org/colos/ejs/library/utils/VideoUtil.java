/*
 * Stand-in for the simulation framework's video capture helper. The program calls none of its
 * members, so it leaves out video capture altogether.
 */
package org.colos.ejs.library.utils;

public class VideoUtil {
}
