/*
 * Timer task that ends an LDAP operation that has run too long. It builds a TIMEOUT result of the
 * kind the operation expects and hands it to the operation's process method. When the connection's
 * config enables abandon, it then sends an abandon for the operation. The message includes the
 * elapsed milliseconds and its wording depends on whether abandon is enabled.
 */
package unnamed;

import java.util.TimerTask;

public final class LdapTimeoutTask extends TimerTask {

    public final SessionContext operation;

    public LdapTimeoutTask(SessionContext operation) {
        this.operation = operation;
    }

    @Override
    public void run() {
        // Elapsed time in milliseconds
        final long elapsed = (System.nanoTime() - this.operation.getTimestamp()) / 1000000L;
        final Context2 conn = this.operation.getConnection();

        final AbstractMessage response;
        final String error;
        final boolean doAbandon = conn.getConfig().isAbandonEnabled();
        if (doAbandon) {
            error = ErrorMessage.INFO_ASYNC_OPERATION_TIMEOUT_WITH_ABANDON.format(elapsed);
        } else {
            error = ErrorMessage.INFO_ASYNC_OPERATION_TIMEOUT_WITHOUT_ABANDON.format(elapsed);
        }

        switch (operation.getPolicy()) {
            case ADD:
            case DELETE:
            case MODIFY:
            case MODIFY_DN:
                response = new AbstractMessage(
                        operation.getCredentials().getDn(), LdapResultCode.TIMEOUT, error, null, SchemaNames.DEFAULT_REFERRAL_URLS, SchemaNames.DEFAULT_RESPONSE_CONTROLS);
                break;

            case COMPARE:
                response = new TypedRecord(
                        operation.getCredentials().getDn(), LdapResultCode.TIMEOUT, error, null, SchemaNames.DEFAULT_REFERRAL_URLS, SchemaNames.DEFAULT_RESPONSE_CONTROLS);
                break;

            case SEARCH:
                // A SEARCH operation is cast to SearchOperation so that its filter and attributes
                // can be copied into the timeout result.
                final SearchOperation searchOp = (SearchOperation) operation;
                response = new SearchRequest(
                        operation.getCredentials().getDn(),
                        LdapResultCode.TIMEOUT,
                        error,
                        null,
                        SchemaNames.DEFAULT_REFERRAL_URLS,
                        searchOp.getFilter(),
                        searchOp.getAttributes(), SchemaNames.DEFAULT_RESPONSE_CONTROLS);
                break;

            // Other operation kinds get no timeout response and no abandon.
            default:
                return;
        }

        // If process throws CallbackException, the abandon is skipped and the exception goes to
        // ErrorReporter.
        try {
            this.operation.process(response);
            if (doAbandon) {
                conn.abandon(this.operation.getCredentials());
            }
        } catch (CallbackException e) {
            ErrorReporter.report(e);
        }
    }
}
