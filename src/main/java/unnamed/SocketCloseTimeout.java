/*
 * Okio timeout whose expiry closes the guarded socket, making a blocked read or write on it fail,
 * and whose timeout exception is a SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okio.AsyncTimeout;

public final class SocketCloseTimeout extends AsyncTimeout {
	public final Socket socket;

	public SocketCloseTimeout(Socket socket) {
		this.socket = socket;
	}

	@Override
	public IOException newTimeoutException(IOException cause) {
		InterruptedIOException exception = new SocketTimeoutException("timeout");
		if (cause != null) {
			exception.initCause(cause);
		}
		return exception;
	}

	@Override
	public void timedOut() {
		// Runs on Okio's watchdog thread; a close failure is only logged at WARNING, and an
		// AssertionError is rethrown unless IoSupport.isIgnorableAssertion accepts it.
		try {
			this.socket.close();
		} catch (Exception closeException) {
			Logger logger = IoSupport.logger;
			Level level = Level.WARNING;
			logger.log(level, "Failed to close timed out socket " + this.socket, closeException);
			return;
		} catch (AssertionError assertionError) {
			if (!IoSupport.isIgnorableAssertion(assertionError))
				throw assertionError;
			Logger logger = IoSupport.logger;
			Level level = Level.WARNING;
			logger.log(level, "Failed to close timed out socket " + this.socket, assertionError);
			return;
		}
	}
}
