package it.zentera.crontab.processexecutor;

/**
 * A batch started by the crontab process executor: execute runs the job with the arguments of its
 * crontab line, requiredTX tells whether the executor wraps it in a UserTransaction.
 */
public interface ProcessIF {

	/**
	 * args holds what follows the class name on the crontab line, and may be empty.
	 */
	public void execute(String[] args) throws Exception;

	/**
	 * false: the job runs outside a UserTransaction, and its Session is committed once after
	 * execute.
	 */
	public boolean requiredTX();
}
