/*
 * Background thread that listens on TCP port 9000 and reads one chunk of up to 100 characters from
 * each accepted connection. It parses that text as a QrCodePackage. Only the first package that
 * parses is posted to the handler, in a Bundle under "qrCodeRead"; after that, sent stays true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class QrCodeListener extends Thread
{
	public Handler handler;
	public boolean running = false;
	public boolean sent = false;
	public ServerSocket serverSocket = null;
	public Socket clientSocket = new Socket();

	public QrCodeListener(Handler handler, String str)
	{
		this.handler = handler;
	}

	@Override
	public void run()
	{
		char[] buffer = new char[100];
		try
		{
			while (!running)
			{
				try
				{
					if (serverSocket == null)
					{
						// The server socket is created once and reused across accepts. Accept
						// failures are printed and retried, while a failure reading a connection
						// leaves the loop through the outer catch.
						serverSocket = new ServerSocket(9000);
						serverSocket.setReuseAddress(true);
					}
					clientSocket = serverSocket.accept();
				}
				catch (IOException e)
				{
					e.printStackTrace();
					continue;
				}
				InputStreamReader inputStream = new InputStreamReader(clientSocket.getInputStream());
				new BufferedReader(inputStream).read(buffer);
				String str = String.copyValueOf(buffer);
				// the result is discarded, so spaces are kept
				str.replaceAll(" ", "");
				// trim also removes the NUL characters that unfilled slots of a fresh buffer hold.
				str = str.trim();
				String readLog = "QR read : " + str;
				QrCodePackage codePackage = new QrCodePackage(str);
				if (!sent && codePackage.isParseSucess())
				{
					android.os.Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putSerializable("qrCodeRead", codePackage);
					message.setData(bundle);
					message.what = 155;
					handler.sendMessage(message);
					sent = true;
				}
			}
		}
		catch (IOException e)
		{
			StringBuilder peepshow = new StringBuilder("QR : ");
			peepshow.append(e.toString());
			peepshow.toString();
			e.printStackTrace();
		}
		super.run();
	}
}
