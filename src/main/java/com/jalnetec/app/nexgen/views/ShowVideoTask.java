package com.jalnetec.app.nexgen.views;

import java.util.TimerTask;

class ShowVideoTask extends TimerTask {
    final TutorialView tutorial;
    
    ShowVideoTask(TutorialView tutorial){
        this.tutorial = tutorial;
    }
    
    @Override
    public void run() {
        // Runs on the Timer thread and starts the video once.
        tutorial.videoView.start();
    }
}
