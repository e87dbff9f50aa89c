/*
 * Timer task scheduled by RegisterCodeSendClickListener. Each run sends a what 1 message to the
 * handler that the listener supplied.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class RegisterCodeTimerTask extends TimerTask {
  final RegisterCodeSendClickListener parent;
  
  private final Handler handler;

  RegisterCodeTimerTask(RegisterCodeSendClickListener parent, Handler handler) {
    this.parent = parent;
    this.handler = handler;
  }
  
  @Override
  public void run(){
    Message message = new Message();
		message.what = 1;
		this.handler.sendMessage(message);
  }
}
