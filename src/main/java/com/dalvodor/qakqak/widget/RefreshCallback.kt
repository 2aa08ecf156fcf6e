/*
 * Pay flow action listener that refreshes the stage's page each time its callback fires.
 */
package com.dalvodor.qakqak.widget

import payflow.PayFlowController

class RefreshCallback(private val stage: MyPayLayoutByStage) : PayFlowController.ActionListener {
    override fun onCallback() {
        stage.refreshPage()
    }
}
