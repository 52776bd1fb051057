/*
 * Reads log.properties from the classpath and turns its category entry into a prefix-to-category
 * map, kept in the order written and wrapped in a Config. A missing or unreadable file raises
 * FileNotFoundException, and a missing category key gives an empty map.
 */
package org.pelviria.log.config;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * load the logger configuration from the classpath resource log.properties .
 * the category key holds comma separated "prefix:category" pairs , e.g.
 * log.Category=org.pelviria.ioc:IOC,org.pelviria.log:LOG
 * 
 *
 */
public class ConfigLoader {

	private static final String CONFIG_FILE = "log.properties";

	public Config loadLogConfiguration() throws FileNotFoundException {
		InputStream in = ConfigLoader.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		if (in == null) {
			throw new FileNotFoundException(CONFIG_FILE);
		}
		
		Properties props = new Properties();
		try {
			props.load(in);
		} catch (IOException e) {
			// An unreadable file counts as no configuration.
			throw new FileNotFoundException(CONFIG_FILE + ": " + e.getMessage());
		} finally {
			try {
				// Runs whether loading succeeded or failed; a failure to close is ignored, so it
				// cannot hide the load result.
				in.close();
			} catch (IOException ex) {}
		}
		
		// Pairs keep the order written, so the first listed prefix wins.
		Map categoryMap = new LinkedHashMap();
		String value = props.getProperty(ConfigKey.KEY_Category);
		if (value != null) {
			String[] pairs = value.split(",");
			for (int i = 0; i < pairs.length; i++) {
				String pair = pairs[i].trim();
				int index = pair.indexOf(':');
				// A pair with no ":" is skipped.
				if (index < 0) {
					continue;
				}
				// Splits at the first colon only, so " a : X " gives a→X and "a:b:c" gives
				// a→"b:c"; a repeated prefix keeps its first position but takes the last category
				// given.
				categoryMap.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
			}
		}
		
		Config config = new Config();
		config.setLogCategoryMap(categoryMap);
		return config;
	}

}
