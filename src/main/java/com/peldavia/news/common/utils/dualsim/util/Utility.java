/*
 * Declares an empty public class with no fields or methods.
 */
package com.peldavia.news.common.utils.dualsim.util;

public class Utility {
}
