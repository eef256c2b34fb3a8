/*
 * Tests for the zoomza sketch, run without a window: sketch() gives it a 500x500 Java2D renderer
 * and draws one frame, and drawLine() presses at (100,100), draws, moves to x 200, draws and
 * releases. Tests check kept squiggles, zoom about the pointer, the swing of r and clearing by the
 * space key.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import processing.core.PApplet;
import processing.core.PGraphicsJava2D;

public class zoomzaTest {

  static zoomza sketch() {
    zoomza s = new zoomza();
    s.g = new PGraphicsJava2D();
    s.g.setParent(s);
    s.g.setSize(500, 500);
    frame(s);
    return s;
  }

  static void frame(zoomza s) {
    s.g.beginDraw();
    s.draw();
    s.g.endDraw();
  }

  static zoomza.Squiggle drawLine(zoomza s) {
    s.mouseX = 100;
    s.mouseY = 100;
    s.mousePressed();
    frame(s);
    s.mouseX = 200;
    frame(s);
    zoomza.Squiggle squiggle = s.currentSquiggle;
    s.mouseReleased();
    return squiggle;
  }

  @Test
  public void startOpensBlack500x500Window() throws Exception {
    zoomza s = new zoomza();
    PApplet.runSketch(new String[] { "--bgcolor=#F0F0F0", "zoomza" }, s);
    // Polls up to 100 times, 100 ms apart, for five frames.
    for (int i = 0; i < 100 && s.frameCount < 5; i++) Thread.sleep(100);
    assertTrue(s.frameCount >= 5);
    assertEquals("zoomza", s.frame.getTitle());
    assertEquals(500, s.width);
    assertEquals(500, s.height);
    assertEquals(s.color(0), s.get(250, 250));
    s.frame.dispose();
    s.dispose();
  }

  @Test
  public void dragDrawsAKeptSquiggle() {
    zoomza s = sketch();
    zoomza.Squiggle squiggle = drawLine(s);
    assertEquals(1, s.squiggles.size());
    assertTrue(s.squiggles.contains(squiggle));
    assertEquals(squiggle.c, s.g.get(150, 100));

    zoomza other = sketch();
    // A release without a press must keep nothing.
    other.mouseReleased();
    assertTrue(other.squiggles.isEmpty());
  }

  @Test
  public void dotsZoomAboutThePointerWhileRSwings() {
    zoomza s = sketch();
    zoomza.Dot dot = drawLine(s).startDot;
    s.mouseX = 300;
    s.mouseY = 50;
    float x = dot.x, y = dot.y, r = s.r;
    frame(s);
    // For example, x=100 and r=1.01 give 300+(-200)(1.01)=98.
    assertEquals(300 + (x - 300) * r, dot.x, 0.001f);
    assertEquals(50 + (y - 50) * r, dot.y, 0.001f);

    boolean up = false, down = false;
    for (int i = 0; i < 1000; i++) {
      frame(s);
      assertTrue(s.r >= 0.98f && s.r <= 1.02f);
      // down is set only when rs is not positive after it was positive, so rs must change sign.
      if (s.rs > 0) up = true;
      else if (up) down = true;
    }
    assertTrue(up && down);
  }

  @Test
  public void spaceClearsSquigglesOtherKeysDoNot() {
    zoomza s = sketch();
    drawLine(s);
    s.key = 'a';
    s.keyPressed();
    assertEquals(1, s.squiggles.size());
    s.key = ' ';
    s.keyPressed();
    assertTrue(s.squiggles.isEmpty());
  }
}
