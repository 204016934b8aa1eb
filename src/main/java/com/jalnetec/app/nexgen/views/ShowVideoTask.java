package com.jalnetec.app.nexgen.views;

import java.util.Timer;
import java.util.TimerTask;

class ShowVideoTask extends TimerTask {
    final TutorialView tutorial;
    final Timer timer;
    
    ShowVideoTask(TutorialView tutorial, Timer timer){
        this.tutorial = tutorial;
        this.timer = timer;
    }
    
    @Override
    public void run() {
        // Runs on the Timer thread and starts the video once; the timer's thread then ends.
        tutorial.videoView.start();
        timer.cancel();
    }
}
