/*
 * An empty binding holding no views, with only a no-argument constructor.
 */
package com.welrera.evbenia.databinding;

public final class PrefWidgetSwitchMaterialBinding {
	
	public PrefWidgetSwitchMaterialBinding() {}
	
}
