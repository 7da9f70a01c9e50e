/*
 * Write-only holder of a drawable resource id and a name: it has setters but no getters.
 */
package com.belvoro.document;

public class DrawableResourceAndNameInfo {

	private int drawableResource;
	private String name;

	public void setDrawableResource(int drawableResource) {
		this.drawableResource = drawableResource;
	}

	public void setName(String name) {
		this.name = name;
	}
}
