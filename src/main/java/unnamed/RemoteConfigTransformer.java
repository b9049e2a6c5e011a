/*
 * Serves two roles, depending on what the constructor is given. As a Retrofit Converter, context
 * is a Gson and adapter a TypeAdapter that parse a response body. As an RxJava Function, context
 * is the BaseApplication and adapter a Function1; a parsed RemoteConfigModel is cached and
 * followed by two actions. Both fields are typed Object and cast on use, so pairing them with the
 * wrong method throws ClassCastException.
 */
package unnamed;

import com.evneren.hope4d.base.BaseApplication;
import com.evneren.hope4d.server.remote_config.ErrorLog;
import com.evneren.hope4d.server.remote_config.RemoteConfigModel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigTransformer implements Converter, Function<Object, Completable> {
    public final Object context;
    public final Object adapter;

    public RemoteConfigTransformer(Object context, Object adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override // retrofit2.Converter
    public Object convert(Object obj) throws IOException {
        ResponseBody body = (ResponseBody) obj;
        TypeAdapter typeAdapter = (TypeAdapter) this.adapter;
        Gson gson = (Gson) this.context;
        gson.getClass();
        // charStream caches its reader on the body, so later reads share one charset-decoding reader.
        JsonReader jsonReader = new JsonReader(body.charStream());
        // Parsing uses LEGACY_STRICT. After the value is read the reader must be at END_DOCUMENT,
        // so trailing content fails with JsonIOException. The body is closed in finally on success
        // and failure alike.
        jsonReader.setStrictness(Strictness.LEGACY_STRICT);
        try {
            Object result = typeAdapter.read(jsonReader);
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            body.close();
        }
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Completable apply(Object obj) {
        RemoteConfigModel remoteConfigModel = (RemoteConfigModel) obj;
        remoteConfigModel.getClass();
        // The model is cached as soon as apply runs, before the returned Completable is
        // subscribed. The two actions run only on subscription: error-log handling first, then the
        // Function1 callback with the model.
        RemoteConfigCache.store(remoteConfigModel);
        BaseApplication application = (BaseApplication) this.context;
        ErrorLog errorLog = remoteConfigModel.getErrorLog();
        EventEmitter<Unit> remoteConfigLoaded = BaseApplication.remoteConfigLoaded;
        return Completable.fromAction(new ActionConsumer2(0, application, errorLog)).andThen(Completable.fromAction(new CallbackAction(0, (Function1) this.adapter, remoteConfigModel)));
    }
}
