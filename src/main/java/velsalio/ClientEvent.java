package velsalio;

/**
 * Wait object of a command: the sender waits on it until the answer sets it or the time runs out.
 */
public class ClientEvent {
	private boolean m_bSignaled = false;

	public synchronized void Set() {
		m_bSignaled = true;
		notifyAll();
	}

	public synchronized void Reset() {
		m_bSignaled = false;
	}

	/* Wait until set; false when the timeout (ms) passes first */
	public synchronized boolean Wait(long timeout) {
		long end = System.currentTimeMillis() + timeout;
		while (!m_bSignaled) {
			long left = end - System.currentTimeMillis();
			if (left <= 0)
				return false;
			try {
				wait(left);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}
}
