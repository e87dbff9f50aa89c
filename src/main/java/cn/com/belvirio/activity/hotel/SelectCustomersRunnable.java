/*
 * Starts a fresh LoadCustomersTask on SelectCustomers each time it runs, since an AsyncTask
 * instance executes only once.
 */
package cn.com.belvirio.activity.hotel;

class SelectCustomersRunnable implements Runnable {
    private final SelectCustomers customers;

    SelectCustomersRunnable(SelectCustomers customers) {
        this.customers = customers;
    }

    @Override
    public void run() {
        customers.new LoadCustomersTask().execute();
    }
}
