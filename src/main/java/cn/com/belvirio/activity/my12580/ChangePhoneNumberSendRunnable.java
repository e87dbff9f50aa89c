/*
 * Starts ChangePhoneNumber's SendCodeTask when run. The validate listener posts it to a view, so
 * the task is created and executed on the UI thread.
 */
package cn.com.belvirio.activity.my12580;

class ChangePhoneNumberSendRunnable implements Runnable {
  final ChangePhoneNumberValidateListener parent;

  ChangePhoneNumberSendRunnable(ChangePhoneNumberValidateListener changePhoneNumberValidateListener) {
    this.parent = changePhoneNumberValidateListener;
  }

  @Override
  public void run() {
    parent.activity.new SendCodeTask().execute(new Void[0]);
  }
}
