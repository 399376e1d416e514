// Stand-in for bizcal's bizcal.swing.util.GradientArea (bizcal is served by no registry):
// a component painting a gradient background from one colour to another.
package bizcal.swing.util;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Color;

import javax.swing.JComponent;

public class GradientArea extends JComponent {
	private String direction;
	private Color from;
	private Color to;

	/** direction: "LEFT_RIGHT" paints left to right, anything else top to bottom. */
	public GradientArea(String direction, Color from, Color to) {
		this.direction = direction;
		this.from = from;
		this.to = to;
	}

	/** A flag of the original whose meaning is not known; nothing here depends on it. */
	public void a(boolean flag) {
	}

	protected void paintComponent(Graphics g) {
		if (!isOpaque())
			return;
		Graphics2D g2 = (Graphics2D) g;
		boolean leftRight = "LEFT_RIGHT".equals(direction);
		g2.setPaint(new GradientPaint(0, 0, from, leftRight ? getWidth() : 0, leftRight ? 0 : getHeight(), to));
		g2.fillRect(0, 0, getWidth(), getHeight());
	}
}
