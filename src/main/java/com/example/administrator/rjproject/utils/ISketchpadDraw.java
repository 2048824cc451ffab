/*
 * Contract for a drawing tool that receives touch down, move and up coordinates, paints onto a
 * Canvas, can be reset, and reports whether anything was drawn.
 */
package com.example.administrator.rjproject.utils;

import android.graphics.Canvas;

public interface ISketchpadDraw {

	public void touchDown(float x,float y);
	
	public void touchMove(float x,float y);
	
	public void touchUp(float x,float y);
	
	public void draw(Canvas can);
	
	/**
	 * 清除所有绘制,恢复至初始状态
	 */
	public void cleanAll();

	public boolean hasDraw();
}
