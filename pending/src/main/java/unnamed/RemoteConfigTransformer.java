package unnamed;

import com.evneren.hope4d.base.BaseApplication;
import com.evneren.hope4d.server.remote_config.ErrorLog;
import com.evneren.hope4d.server.remote_config.RemoteConfigModel;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The two fields change type with the role. parseJson expects a Gson and a TypeAdapter. apply
 * expects a BaseApplication and a Function1.
 */
public final class RemoteConfigTransformer implements BodyConverter, Mapper {
    public final Object context;
    public final Object adapter;

    public RemoteConfigTransformer(Object context, Object adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override // unnamed.BodyConverter
    public Object parseJson(Object obj) {
        HttpBody body = (HttpBody) obj;
        TypeAdapter typeAdapter = (TypeAdapter) this.adapter;
        Gson gson = (Gson) this.context;
        gson.getClass();
        // The reader is cached on the body, so later reads share one charset-decoding reader.
        HttpBody.CharsetReader reader = body.cachedReader;
        if (reader == null) {
            reader = new HttpBody.CharsetReader(body.source(), CharsetResolver.charsetOf(body.contentType()));
            body.cachedReader = reader;
        }
        JsonStreamReader jsonReader = new JsonStreamReader(reader);
        jsonReader.setStrictness(JsonStrictness.LEGACY_STRICT);
        try {
            Object result = typeAdapter.b(jsonReader);
            // Trailing content after the first JSON value is rejected, not silently ignored.
            if (jsonReader.peek() == JsonTokenKind.END_DOCUMENT) {
                return result;
            }
            throw new JsonIoError("JSON document was not fully consumed.");
        } finally {
            // The body is closed on success, on parse failure and on the trailing-content error
            // alike.
            body.close();
        }
    }

    @Override // unnamed.Mapper
    public Object apply(Object obj) {
        RemoteConfigModel remoteConfigModel = (RemoteConfigModel) obj;
        remoteConfigModel.getClass();
        // The model is cached before either action is built.
        RemoteConfigCache.store(remoteConfigModel);
        BaseApplication application = (BaseApplication) this.context;
        ErrorLog errorLog = remoteConfigModel.getErrorLog();
        EventStream<Unit> refreshEvents = BaseApplication.refreshEvents;
        // The error-log action is passed first and the callback second.
        return new SequentialCompletable(new ActionCompletable(new ActionConsumer2(0, application, errorLog)), new ActionCompletable(new CallbackAction(0, (Function1) this.adapter, remoteConfigModel)));
    }
}
