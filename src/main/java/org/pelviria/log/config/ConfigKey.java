package org.pelviria.log.config;

/***
 * all configuration key must put in here . 
 * 
 *
 */
public class ConfigKey {

	public static final String KEY_Category = "log.Category";

}
