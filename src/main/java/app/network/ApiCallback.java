package app.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of RequestManager.sendRequest. The inflated body is parsed as the type argument T of
 * the subclass; a parsed result goes to onSuccess, a failure to onFailure.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorBody);

    public Object parseResponse(String json) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(json, type);
    }

    @SuppressWarnings("unchecked")
    public void onResult(Object result) {
        onSuccess((T) result);
    }

    public void onError(Throwable e, String errorBody) {
        onFailure(e, errorBody);
    }
}
