package unnamed

import io.reactivex.rxjava3.core.Observable

/**
 * What every server call returns: RxJava's Observable, built by Retrofit's RxJava3 call adapter.
 * It emits the parsed reply once, or an HttpException whose body is an ErrorInfo.
 */
typealias ApiObservable<T> = Observable<T>
