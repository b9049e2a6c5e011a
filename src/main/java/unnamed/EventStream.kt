package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/** RxJava's Observable under the names the tree uses for a stream. */
typealias EventStream<T> = Observable<T>

typealias Stream<T> = Observable<T>

/** RxJava's Consumer under the name the tree uses for an onNext callback. */
typealias ValueConsumer<T> = Consumer<T>
