package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.webservice.model.MasterRequest;
import com.jalroren.cyp.webservice.model.MasterResponse;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Class to create JSON (Using request strings) and Generate model from response JSON strings. This will be used to
 * create JSON and parse JSON in WebServiceManager.
 */
public class JacksonWebModelManager
{
	// ObjectMapper to be used for different operations.
	private static final ObjectMapper	OBJECT_MAPPER	= new ObjectMapper();

	/**
	 * Method to create the JSON string which will be pushed to server.
	 * 
	 * @param requestObject
	 *            : Model class object which contains the request parameters.
	 * @return String : Json string which will have all the parameters which are added to class.
	 * @throws FitCareBaseException
	 */
	public static String createJson(MasterRequest requestObject) throws FitCareBaseException
	{
		// Returned only on success; every catch below throws through ExceptionManager.
		String jsonString = "";
		try
		{
			OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			jsonString = OBJECT_MAPPER.writeValueAsString(requestObject);
		}
		catch (JsonProcessingException exception)
		{
			// Code 2000 marks a serialisation failure, 2001 any other error.
			ExceptionManager.dispatchAppExceptionDetails(2000, exception.toString(), exception);
		}
		catch (Exception exception)
		{
			ExceptionManager.dispatchAppExceptionDetails(2001, exception.toString(), exception);
		}
		return jsonString;
	}

	/**
	 * Method to create response model class object from the JSON response string received
	 * from server.
	 * 
	 * @param jsonResponseString
	 *            String : Json string received from server.
	 * @param classInstance
	 *            Class<?> : Class type of response
	 * @return MasterResponse : Response JSON string parser to Model.
	 * @throws FitCareBaseException
	 */
	public static MasterResponse createResponse(String jsonResponseString, Class<? extends Object> classInstance) throws FitCareBaseException
	{
		MasterResponse masterResponse = null;
		try
		{
			// Unknown fields in the server JSON are ignored instead of failing the parse.
			OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// classInstance must be a MasterResponse subtype; otherwise the cast fails and is
			// reported with code 2005.
			masterResponse = (MasterResponse) OBJECT_MAPPER.readValue(jsonResponseString, classInstance);
		}
		catch (JsonParseException exception)
		{
			// JsonParseException and JsonMappingException extend IOException, so they must be
			// caught before it. The codes separate malformed JSON (2002), JSON that does not fit
			// the model (2003), other I/O (2004) and anything else (2005).
			ExceptionManager.dispatchAppExceptionDetails(2002, exception.toString(), exception);
		}
		catch (JsonMappingException exception)
		{
			ExceptionManager.dispatchAppExceptionDetails(2003, exception.toString(), exception);
		}
		catch (IOException exception)
		{
			ExceptionManager.dispatchAppExceptionDetails(2004, exception.toString(), exception);
		}
		catch (Exception exception)
		{
			ExceptionManager.dispatchAppExceptionDetails(2005, exception.toString(), exception);
		}
		return masterResponse;
	}
}
