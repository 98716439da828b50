import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;

public class igtmqueuejam extends PApplet {
	int numpics;
	
	// image container
	PImage[] images;
	// font
	PFont font;
	// the score bar 
	int score = 0;
	// the rate at which the score bar decreases
	int amountToReduce = 2;
	// a Boolean variable that records whether a key was released during this frame
	boolean isDownThisFrame = false;
	// this variable is used to create the effect of the waves
	int lastFrameAnimation = 0;
	// number of frames the wave keeps showing after a key was released
	int typedRecently = 0;
	
	// the targets (control-flow for slides)
	ArrayList<PVector> targets;
	// radius of each target
	int targetradius = 10;
	// multiplier factor
	int multiplier = 1;
	
	// slidePointer is the pointer / control flow for slides 
	int slidePointer = 0;
	
	public void setup() {
		size(1024, 485);
		frameRate(30);
		// explicitly create array of image, load images
		images = new PImage[10];
		// first image is background
		images[0] = loadImage("background.png");
		images[1] = loadImage("gallery-58832p1.jpg");
		images[2] = loadImage("cat.jpg");
		images[3] = loadImage("pic.jpg");
		images[4] = loadImage("pic.png");
		numpics =4;
		
		// resize image here
		for(int i =1; i< numpics+1;i++ ){
			// A width of 0 keeps the aspect ratio while scaling every slide to 200 pixels tall.
			images[i].resize(0, 200);
			
		}
		
		// load font
		font = loadFont("PMingLiU-30.vlw");
		
		// reset score
		score = 0;
	
		
		// initialize control flow for projection screen 
		targets = new ArrayList<PVector>();
	}
	
	/**
	 * draw the projection screen, which has fixed coordinates
	 */
	public void drawSlides(){
		
		// only draw the slides when the pointer is higher than 0
		if(slidePointer > 0){
			// slidePointer starts at 1 for the first slide, so (slidePointer-1)%numpics+1 cycles through
			// indexes 1..numpics and never shows the background at 0; with numpics 4, slidePointer 5
			// shows image 1 again.
			image(images[(slidePointer-1)%numpics+1],150,50);
			image(images[(slidePointer-1)%numpics+1],750,50);
		}
	}
	
	
	public void draw() {
		image(images[0], 0, 0);
		// projection screen
		drawSlides();
		// score
		drawScore();
		// wave 
		drawSpeaker();
		// adds control-flow to the projection screen
		makeTargets();
		// reduce score over time
		reduceScore();
		
	}
	
	
	/**
	 * draw targets.  makeTargets does two things
	 * 1. animate them - change their coordinates so they move
	 * to left.  if the target goes beyond the edges then we remove it
	 * 2. draw them - use ellipse commmand to draw the targets
	 */
	public void makeTargets() {		
		// 1a. add targets if below certain threshold
		if (targets.size() < 5) {
			// The 25-pixel margin on each side keeps new targets from spawning against the window
			// edges.
			targets.add(new PVector(random(width-50)+25.0f,random(height-50)+25.0f));
		}
		
		// 1b. animate via a for loop
		// for loop goes through targets and resets coordinates
		// we need to traverse ArrayList backwards because we're
		// possibly removing elements from the array
		for (int i = targets.size()-1; i >= 0; i--) {
			// change the x coordinate so it looks like the targets move right to left
			targets.get(i).x -= 2.0f;
		
			// check to see if past the left boundary of the screen
			// if past boundary then remove
			if( targets.get(i).x < 0 ){
				targets.remove(i);
			} else {
				// 2. draw targets
				fill(random(255.0f),random(255.0f),random(255.0f));
				// The mode is set on every draw because drawSpeaker switches it to CENTER and
				// CORNER, and targetradius must be read as a radius to match the hit test in
				// mouseReleased.
				ellipseMode(RADIUS);
				ellipse(targets.get(i).x,
						targets.get(i).y,
						targetradius,
						targetradius);
			}
		}	
	}

	
	
	
	/**
	 * draws the speaker 
	 */
	public void drawSpeaker(){

		// draw speaker head (hardcoded positioning)
		PVector speakerTop = new PVector((width/2) , (height/2) - 50);
		fill(255,175,46);
		ellipseMode(CENTER);
		ellipse(speakerTop.x,speakerTop.y,25,25);
		fill(82,78,59);
		
		// draw speaker feet (hardcoded positioning)
		ellipseMode(CORNER);
		ellipse(speakerTop.x-10, speakerTop.y + 12.5f, 20,70);
		
		// d. draw rectangle - bar of wave
		// compute current height of wave
		int waveHeight = (int) (height * (score / 2000.0f));
		
		fill(165,47,27);
		noStroke();
		// alternate between full and minimal height to make the wave flicker
		if(typedRecently > 0 && lastFrameAnimation == 0)
		{
			lastFrameAnimation = 1;
		}else{
			waveHeight = 1;
			lastFrameAnimation = 0;
		}
		rect(speakerTop.x-5,speakerTop.y + 5, 10, waveHeight);


		
	}
	
	/**
	 * draw the score 
	 */
	public void drawScore(){
		// 1. draw the score
		fill(226,255,113);
		textFont(font);
		textAlign(LEFT);
		text("SCORE: " + score, 15, 30);

		// 2. draw the helper text 
		fill(255,0,0);
		textAlign(CENTER);
		text("PRESS KEYS TO BLAB ..--..--.. CLICK TARGETS TO ADVANCE SLIDES", 
				0,height - 50, width, 200);
	
	}
	
	/**
	 * a. we reduce the score only if no key is pressed during this frame
	 * b. if score dips below zero we want to fix it to zero
	 */
	public void reduceScore(){
		
		if(!isDownThisFrame){
			// The score is clamped at zero; at multiplier 3 the drop is 6 per frame, so a score of
			// 4 becomes 0 rather than -2.
			score = (score - (amountToReduce * multiplier) < 0) ? 0 : score - (amountToReduce * multiplier);
			// This counts down only on frames without a key release, so it runs below zero during
			// long idle spells; the wave only checks for a value above zero.
			typedRecently--;
		}
		
		// reset key down to false for the start of each frame
		isDownThisFrame = false;
	}
	
	/**
	 * this processing method is invoked when the mouse is released.  
	 * We check the coordinates of the mouse, and compare it to
	 * all targets.  If the mouse is within a target then
	 * we make the target disappear, raise the multiplier and
	 * advance to the next slide.
	 * 
	 * a. we traverse targets and find out if mouse is over the target
	 * b. if so we remove the target, increase the multiplier and move the slide pointer ahead
	 */
	public void mouseReleased(){
		// The loop walks backwards so removals are safe, and overlapping targets under one click
		// each raise the multiplier and advance the slide.
		for(int i = targets.size()-1; i >= 0; i--){
			PVector target = targets.get(i);
			// uses pythagorean theorum to see if mouse coordinates are within the circle
			if( pow((target.x - mouseX),2.0f) + pow((target.y - mouseY),2.0f)
					< pow(targetradius,2f) ){
				multiplier++;
				targets.remove(i);
				
				// move slide pointer ahead
				slidePointer++;
			}
		} 
		
	}
	
	
	public void keyReleased(){
		// Each release adds five times the current multiplier, so each clicked target makes typing
		// worth more.
		score+=  (5* multiplier);
		isDownThisFrame = true;
		
		typedRecently = 5;
	}
	
	
	
	
	

	static public void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#F0F0F0", "igtmqueuejam" });
	}
}
