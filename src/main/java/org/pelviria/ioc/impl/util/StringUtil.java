/*
 * Replaces every literal, non-regex occurrence of one substring in a text.
 */
package org.pelviria.ioc.impl.util;

/**
 * string helper tool.
 * 
 *
 */
public class StringUtil {

	// replace every occurrence of repl in text with the given value
	public static String replace(String text, String repl, String with){
		return text.replace(repl, with);
	}

}
