// The served androidx.fragment Fragment under the R8 name DispatchingLambda uses.
package androidx.fragment.app

typealias H_2 = Fragment
