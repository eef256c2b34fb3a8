import java.util.ArrayList;
import java.util.HashSet;

import processing.core.PApplet;

public class zoomza extends PApplet {

  /**
   * Finished strokes, each still rescaled and drawn every frame.
   */
  HashSet<Squiggle> squiggles = new HashSet<Squiggle>();
  /**
   * Stroke being drawn while the mouse is held, or null when no button is down.
   */
  Squiggle currentSquiggle;
    
  public void setup() {
    size(500, 500);
  }
  /**
   * Each frame, every dot's offset from the mouse is multiplied by r, and rs changes r. From 1.1,
   * the first frame clamps r to 1.02, then r falls to 0.98 over about 400 frames and bounces back.
   */
  float r = 1.1f;
  float rs = -0.0001f;
  public void draw() {
    background(0);
    
    
    for (Squiggle squiggle : squiggles) {
      if (squiggle == null) continue;
      
      squiggle.update();
      squiggle.draw();
    }
    
    if (currentSquiggle != null) {
      // Appends a dot at the mouse before scaling, so the new dot starts at the mouse.
      currentSquiggle.add();
      currentSquiggle.update();
      currentSquiggle.draw();
    }
    
    r += rs;
    
    if (r < 0.98f) {
      r = 0.98f;
      rs = abs(rs);
    }
    if (r > 1.02f) {
      r = 1.02f;
      rs = -abs(rs);
    }
    
  }

  public void keyPressed() {
    if (key == ' ') {
      // Only finished strokes are dropped; a stroke in progress survives.
      squiggles=new HashSet<Squiggle>();
    }
  }
  public void mousePressed() {
    currentSquiggle = new Squiggle();
  }
  public void mouseReleased() {
    if (currentSquiggle == null) return;
    
    squiggles.add(currentSquiggle);
    
    currentSquiggle=null;
  }

  class Squiggle {
    ArrayList<Dot> dots = new ArrayList<Dot>();
    Dot startDot;
    int c;
    Squiggle() {
      startDot = new Dot(mouseX, mouseY);
      c=color(random(50, 255), random(50, 255), random(50, 255));
    }
    public void add() {
      dots.add(new Dot(mouseX, mouseY));
    }
    public void update() {
      updateDot(startDot);
      
      for (Dot dot : dots) {
        updateDot(dot);
      }
    }
    public void updateDot(Dot dot) {
      float mx =mouseX;
      float my = mouseY;
      
      // With r 1.02, a dot 10 px right of the mouse ends 10.2 px right. Values above 1 push dots
      // outward and values below 1 pull them in.
      float dx = dot.x-mx;
      float dy = dot.y-my;
      
      float rx = dx * r;
      float ry = dy * r;
      
      dot.x = mx + rx;
      dot.y = my + ry;
    }
    public void draw() {
      strokeWeight(3);
      stroke(c);
      
      // Segments start at startDot, so a squiggle with no added dots draws nothing.
      Dot prevDot = startDot;
      for (Dot dot : dots) {
        
        line(prevDot.x, prevDot.y, dot.x, dot.y);
        prevDot = dot;
      }
    }
    public void addSeg() {
      dots.add(new Dot(mouseX, mouseY));
    }
  }
  
  class Dot {
    float x;
    float y;

    Dot(float x_, float y_) {
      x= x_;
      y= y_;
    }
  }
  static public void main(String args[]) {
    PApplet.main(new String[] { "--bgcolor=#F0F0F0", "zoomza" });
  }
}
