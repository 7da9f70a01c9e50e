package com.belvoro.document;

public class DrawableResourceAndNameInfo {

	private int drawableResource;
	private String name;

	public int getDrawableResource() {
		return drawableResource;
	}

	public void setDrawableResource(int drawableResource) {
		this.drawableResource = drawableResource;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
