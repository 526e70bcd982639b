/*
 * Runnable that, when run on whatever thread executes it, makes the application load its area
 * data.
 */
package com.jaltelio;

class AppStartTask implements Runnable {

    final QiDianApplication application;

    AppStartTask(QiDianApplication application) {
        super();
        this.application = application;
    }

    @Override
    public void run() {
        application.loadAreaData();
    }

}
