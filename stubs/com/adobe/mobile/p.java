/* Stand-in for the mobile analytics SDK (analytics is not rebuilt here): context data of a hit. */
package com.adobe.mobile;

import java.util.HashMap;

public class p extends HashMap<String, Object> {
}
