/*
 * Routes an incoming JSON message to its handler. The action value selects an ISignerAction from
 * SignerActionFactory, and that handler receives the whole original string rather than the parsed
 * object, so it parses the message again itself.
 */
package com.cs.plugin.chrome.signer.protocol;

import com.cs.plugin.chrome.signer.action.ISignerAction;
import com.cs.plugin.chrome.signer.factory.SignerActionFactory;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class SignerMsgProtocol {
	
	
	public static String interpret(String msgIn) {						  				
						
		try {
			JSONObject jsonObj = new JSONObject( msgIn );
			
			String action = jsonObj.getString( "action" ); 
			
			// An empty action and an action the factory does not know both return the same error
			// string with errorCode 2. A message that is not JSON, or that lacks the action key,
			// reaches the catch and gets errorCode 1.
			if (action == null || action.isEmpty()) {
				return "{\"success\":\"1\", \"errorResponse\":{\"errorCode\":\"2\", \"errorMessage\":\"Não foi possível identificar a mensagem pela tag. Versão incorreta do componente\"}}";
			}
					
			ISignerAction signerAction = SignerActionFactory.getInstance(action);
			
			if (signerAction == null) {
				return "{\"success\":\"1\", \"errorResponse\":{\"errorCode\":\"2\", \"errorMessage\":\"Não foi possível identificar a mensagem pela tag. Versão incorreta do componente\"}}";
			}
			
			return signerAction.doProcess(msgIn);
		} catch (JSONException e) {
			return "{\"success\":\"1\", \"errorResponse\":{\"errorCode\":\"1\", \"errorMessage\":\"Ocorreu um problema na decodificação da mensagem do componente. Versão incorreta do componente\"}}";
		}
	}
	
}
