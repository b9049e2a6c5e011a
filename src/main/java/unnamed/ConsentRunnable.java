/*
 * Runs one of two jobs picked by taskType. Type 0 executes a ScheduledAction; any other value
 * sends consent settings through a ServiceClient's remote service and logs an error when no
 * service is bound or the call fails.
 */
package unnamed;

import android.os.RemoteException;

public final class ConsentRunnable implements Runnable {
    public final int taskType;
    public final Object data;

    public ConsentRunnable(int type, Object payload) {
        this.taskType = type;
        this.data = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((ScheduledAction) data).execute();
                break;

            default:
                ServiceClient consentManager = (ServiceClient) data;
                AppController appController = (AppController) consentManager.host;
                RemoteService consentService = consentManager.service;

                // Without a bound service the settings are not sent; only an error is logged.
                if (consentService == null) {
                    EventLogger logger = appController.logger;
                    // The logger is checked for initialisation before it is used.
                    AppController.checkInitialized(logger);
                    logger.error.log("Failed to send Dma consent settings to service");
                } else {
                    try {
                        consentService.sendConsentSettings(consentManager.buildRequest(false));
                        // markActive runs only after the send returns normally; a RemoteException
                        // skips it and logs the error with the exception.
                        consentManager.markActive();

                    } catch (RemoteException e) {
                        EventLogger logger = appController.logger;
                        AppController.checkInitialized(logger);
                        logger.error.logWith(e, "Failed to send Dma consent settings to the service");
                    }

                }
                break;
        }

    }
}
