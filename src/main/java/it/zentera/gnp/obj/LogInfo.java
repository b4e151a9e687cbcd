/*
 * Carries logging settings: three integer levels, a log path, and a process name. The process name
 * is cut down to its last dot-separated segment when it is set.
 */
package it.zentera.gnp.obj;

public class LogInfo {
	
	private int typeInfo;
	private int typeDebug;
	private int typeError;
	private String process;
	private String logPath;
	
	public int getTypeInfo() {
		return typeInfo;
	}
	public void setTypeInfo(int newTypeInfo) {
		typeInfo = newTypeInfo;
	}

	public void setTypeDebug(int newTypeDebug)
	{
		typeDebug = newTypeDebug;
	}
	
	public int getTypeDebug()
	{
		return typeDebug;
	}
	
	public void setTypeError(int newTypeError)
	{
		typeError = newTypeError;
	}
	
	public int getTypeError()
	{
		return typeError;
	}
	
	public void setProcess(String newProcess)
	{
		// The name is stored already stripped, so getProcess returns Worker for a.b.Worker. A null
		// name throws when eliminaAlberatura reads its length.
		process = eliminaAlberatura(newProcess);
	}
	
	public String getProcess()
	{
		return process;
	}
	
	public void setLogPath(String newLogPath)
	{
		logPath = newLogPath;
	}
	
	public String getLogPath()
	{
		return logPath;
	}
	
	// restituisce la parte del nome dopo l'ultimo punto
	private String eliminaAlberatura(String newProcess)
	{
		int numPunti = 0;
		int j=0;
		int k=0;
		int punto=0;
		
		// 46 is the character code of '.'. The count sets how many prefixes the next loop removes;
		// for a.b.Worker it is two, and a name ending in a dot ends up empty.
		for (int i = 0; i < newProcess.length(); i++)
		{
			punto = (int)(newProcess.charAt(i));
			if (punto == 46)
			{
				numPunti++;
			}
		}
		
		for(j=0;j<numPunti;j++)
		{
			k=0;
			while((int)(newProcess.charAt(0)) != 46)
			{
				newProcess = newProcess.substring(1);
				k++;
			}
			newProcess = newProcess.substring(1);
		}
		
		return newProcess;
	}
	
}
