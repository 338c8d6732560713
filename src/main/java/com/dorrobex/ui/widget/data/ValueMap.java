package com.dorrobex.ui.widget.data;

import java.util.LinkedHashMap;

/**
 * The map of values handed back to the page.
 */
public class ValueMap extends LinkedHashMap<String, Object> {
}
