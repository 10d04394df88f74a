/*
 * Packs many unrelated single-argument callbacks into one function class: each instance pairs a
 * captured object with a case number, and invoke casts both the argument and the captured object
 * to the types that case expects before acting. The cases cover job and channel completion
 * handlers, client plugin installation, dependency-injection registration of a Context, analytics
 * maps filled from push messages and intents, scanner screen navigation and view binding, and
 * serialization descriptor and toString helpers. An instance keeps no state besides its two
 * constructor values. A case paired with the wrong argument type fails with ClassCastException at
 * its cast.
 */
package app.dispatch

import androidx.activity.OnBackPressedCallback
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.barcode.CalendarEvent
import app.barcode.ContactInfo
import app.bitmap.ProviderTask
import app.barcode.BarcodeEntity
import app.di.ContextProvider
import org.koin.dsl.bind
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import app.di.registry.ServiceRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.scanner.databinding.CalendarBinding
import app.scanner.databinding.ContactBinding
import app.scanner.ui.BarcodeListContent
import app.scanner.ui.BarcodeListFragment
import builtins.SerialDescriptorImpl
import kotlinx.serialization.builtins.serializer
import client.ScopeContext
import com.ralvolia.core.barcode.viewmodel.BarcodeViewModel
import com.ralvolia.core.network.lifecycle.PagedRequestViewModel
import com.google.firebase.messaging.RemoteMessage
import app.di.factory.SingleInstanceFactories
import com.mobilefuse.sdk.MobileFuseImpl
import com.mobilefuse.sdk.exception.Either
import compose.ComposableLambda
import descriptors.ObjectDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import easy.launcher.qrscanner.R
import easy.launcher.qrscanner.ScannerCreateActivity
import easy.launcher.qrscanner.ScannerMainActivity
import easy.launcher.qrscanner.ScannerResultActivity
import java.io.Closeable
import io.ktor.utils.io.ByteChannel
import java.io.IOException
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.TypeReference
import plugins.ClientPlugin
import plugins.EngineLog
import plugins.PluginHolder
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import serialization.ClassSerializer
import serialization.PolymorphicSerializer
import util.ScopeHolder

// Runs one of several single-argument lambdas over the captured value, selected by caseId.
class LambdaDispatcher(
    val captured: Any?,
    val caseId: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for side-effect cases and a computed value for cases 1, 9, 17, 18, 22, 23, 26,
     * 27 and the fallback branch; any caseId not in 0 to 28 falls to the else branch.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val e: IOException = value as IOException
                val captured = captured as RequestState
                captured.finished = true
                return Unit
            }
            1 -> {
                // Only a null argument is accepted here; any other value throws before the view
                // model is touched.
                if (value != null) throw ClassCastException()
                val captured = captured as PagedRequestViewModel<*, *>
                return PagedRequestViewModel.createResponse(captured)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val scope: ScopeContext = value as ScopeContext
                // The plugin holder is created once per scope's attributes and reused, so every
                // plugin installed into the same scope lands in the same holder.
                val holder = scope.attributes.computeIfAbsent(PluginHolder.INSTANCE, DefaultProvider(1)) as ScopeHolder
                @Suppress("UNCHECKED_CAST")
                val captured = captured as ClientPlugin<Any?>
                @Suppress("UNCHECKED_CAST")
                val map = scope.config.plugins as LinkedHashMap<Any?, Any?>
                @Suppress("UNCHECKED_CAST")
                val instance = map.get(captured.key)!! as (Any?) -> Unit
                val plugin = captured.create(instance)
                captured.install(plugin, scope)
                // Storing the plugin under its key after install lets later lookups in the same
                // scope find the installed instance.
                holder.put(captured.key, plugin)
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val e: Throwable? = value as Throwable?
                val captured = captured as Closeable
                captured.close()
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val map: MutableMap<String, Any> = value as MutableMap<String, Any>
                val captured = captured as RemoteMessage
                // A message without a sender throws here, before message_id, priority and
                // sent_time are written; a missing message id is stored as an empty string.
                map.put("topic", captured.from!!)
                map.put("message_id", captured.messageId ?: "")
                map.put("priority", captured.priority)
                map.put("sent_time", captured.sentTime)
                return Unit
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val cause: Throwable? = value as Throwable?
                val logger = EngineLog.logger
                val captured = captured as CompletableJob
                // Ties the request job to the engine job: a failed engine cancels the request with
                // the engine error as cause, while normal engine completion completes the request
                // job.
                if (cause != null) {
                    logger.info("Cancelling request because engine Job failed with error: $cause")
                    captured.cancel(CancellationException("Engine failed", cause))
                }
                else {
                    logger.info("Cancelling request because engine Job completed")
                    captured.complete()
                }
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val cause: Throwable? = value as Throwable?
                val captured = captured as DisposableHandle
                captured.dispose()
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val cause: Throwable? = value as Throwable?
                val captured = captured as Job
                // The completion cause is ignored; the captured job is cancelled with no cause
                // whatever way the watched job ended.
                captured.cancel(null)
                return Unit
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val module: Module = value as Module
                val captured = captured as Context
                val createdAtStart = module.createdAtStart
                // An Application is registered under its own class and then also bound to Context,
                // so it can be resolved as either; any other Context is registered only as
                // Context.
                if (captured is Application) {
                    val rawDescriptor = BeanDefinition(
                        ServiceRegistry.rootQualifier,
                        Application::class,
                        null,
                        ContextProvider(captured, 0),
                        Kind.Singleton
                    )
                    val binding = SingleInstanceFactories.create(rawDescriptor, module)
                    // Singletons are put in the eager list only when the module was declared
                    // created-at-start, so they are built at startup instead of on first request.
                    if (createdAtStart) {
                        module.eagerInstances.add(binding)
                    }
                    Pair(module, binding).bind(Context::class)
                }
                else {
                    val rawDescriptor = BeanDefinition(
                        ServiceRegistry.rootQualifier,
                        Context::class,
                        null,
                        ContextProvider(captured, 1),
                        Kind.Singleton
                    )
                    val binding = SingleInstanceFactories.create(rawDescriptor, module)
                    if (createdAtStart) {
                        module.eagerInstances.add(binding)
                    }
                }
                return Unit
            }
            9 -> {
                val captured = captured as kotlin.jvm.functions.Function0<Any?>
                // Ignores the argument and forwards to a no-argument function, returning its
                // result.
                return captured()
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val map: MutableMap<String, String> = value as MutableMap<String, String>
                val captured = captured as Intent
                // The "key" entry is written before the extras are copied, so an extra literally
                // named "key" overwrites it; a null extra value is stored as the text "null".
                map.put("key", captured.getStringExtra("shortcut_key") ?: "")
                captured.extras?.keySet()?.forEach { key ->
                    map.put(
                        key,
                        captured.extras?.get(key).toString()
                    )
                }
                return Unit
            }
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val requestCode: Long? = value as Long?
                val captured = captured as ScannerCreateActivity
                // The result screen receives the barcode id through a nested dispatcher running
                // case 12 on the new Bundle, and this activity finishes right after starting it.
                captured.startActivity(Intent(captured, ScannerResultActivity::class.java).setData(null).putExtras(Bundle().also {
                    LambdaDispatcher(requestCode, 12).invoke(it)
                }))
                captured.finish()
                return Unit
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val bundle: Bundle = value as Bundle
                val captured = captured as Long
                // Case 12 expects a Long as its captured value; it writes it under "barcode_id",
                // the extra the result screen is opened with.
                bundle.putLong("barcode_id", captured)
                return Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val q: OnBackPressedCallback = value as OnBackPressedCallback
                val captured = captured as ScannerMainActivity
                // Back on the first pager page closes the activity; on any other page it returns
                // to page 0 instead. With no binding the comparison is false and the safe call in
                // the else branch does nothing.
                if (captured.binding?.pager?.currentItem == 0) {
                    captured.finish()
                }
                else {
                    captured.binding?.pager?.currentItem = 0
                }
                return Unit
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val dataBinding: CalendarBinding = value as CalendarBinding
                // Uses the default locale's date-time format, so start and end are shown as local
                // date and time text built from the millisecond timestamps.
                val calendarInfo = DateFormat.getDateTimeInstance()
                val captured = captured as CalendarEvent
                dataBinding.startView.text = calendarInfo.format(Date(captured.start))
                dataBinding.endView.text = calendarInfo.format(Date(captured.end))
                dataBinding.titleView.text = captured.title ?: ""
                dataBinding.locationView.text = captured.location ?: ""
                dataBinding.descriptionView.text = captured.description ?: ""
                return Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val c: ContactBinding = value as ContactBinding
                val captured = captured as ContactInfo
                c.nameView.text = captured.fullName ?: ""
                c.organizationView.text = captured.organization ?: ""
                // Takes the first phone whose type is 2, 1 or 7, checked in list order; when none
                // matches, the view is set to an empty string.
                val personalPhone = captured.phones.firstOrNull { it.type == 2 || it.type == 1 || it.type == 7 }
                    ?.number ?: ""
                c.nicknameView.text = personalPhone
                c.mobileView.text = captured.phones
                    .find { it.type == 3 }
                    ?.number ?: ""
                c.workEmailView.text = captured.emails
                    .find { it.type == 1 || it.type == 3 }
                    ?.address ?: ""
                c.homeEmailView.text = captured.emails
                    .find { it.type == 2 }
                    ?.address ?: ""
                val home = captured.addresses?.firstOrNull()
                c.streetView.text = home?.lines?.firstOrNull() ?: ""
                c.cityView.text = home?.lines?.getOrNull(1) ?: ""
                c.regionView.text = home?.lines?.getOrNull(2) ?: ""
                c.postalCodeView.text = home?.lines?.getOrNull(3) ?: ""
                c.countryView.text = home?.lines?.getOrNull(4) ?: ""
                c.jobView.text = captured.nicknames?.firstOrNull() ?: ""
                c.titleView.text = captured.jobTitles?.firstOrNull() ?: ""
                c.websiteView.text = captured.websites?.firstOrNull() ?: ""
                c.noteView.text = captured.note ?: ""
                c.birthdayView.text = captured.birthday ?: ""
                return Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val it: BarcodeEntity = value as BarcodeEntity
                val captured = captured as ScannerResultActivity
                captured.barcodeEntity = it
                // The entity is stored on the activity before the IO coroutine starts; the launch
                // runs in lifecycleScope, so it is cancelled when the activity's lifecycle is
                // destroyed.
                captured.lifecycleScope.launch(Dispatchers.IO) {
                    captured.showResult(it)
                }
                return Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val it: Int? = value as Int?
                val captured = captured as BarcodeViewModel
                return BarcodeViewModel.loadBarcode(captured, it)
            }
            18 -> {
                @Suppress("UNCHECKED_CAST")
                val either: Either<*, *>? = value as Either<*, *>?
                val captured = captured as MobileFuseImpl
                return MobileFuseImpl.a(captured, either)
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val it: List<BarcodeEntity> = value as List<BarcodeEntity>
                // mutableMapOf keeps insertion order, so date groups appear in the order their
                // first item appears in the list; two items created on the same day share one
                // list.
                val map = mutableMapOf<String, MutableList<BarcodeEntity>>()
                val captured = captured as BarcodeListFragment
                it.forEach { item ->
                    map.getOrPut(captured.dateFormat.format(Calendar.getInstance(). apply {
                        timeInMillis = item.createdAt
                    }.time)) { mutableListOf<BarcodeEntity>() }.add(item)
                }
                captured.binding?.composeView?.setContent(ComposableLambda(-680906154, BarcodeListContent(captured, map), true))
                val status = captured.barcodeViewModel.source.value as Int?
                when (status) {
                    0 -> {
                        captured.binding?.status?.showMessage(captured.getString(R.string.message_history_empty))
                    }
                    1 -> {
                        captured.binding?.status?.showMessage(captured.getString(R.string.message_favorites_empty))
                    }
                }
                // The status panel is shown only for an empty list, so a non-empty list hides
                // whichever message was set above.
                captured.binding?.status?.root?.visibility = if (it.isNotEmpty()) View.GONE else View.VISIBLE
                return Unit
            }
            20 -> {
                @Suppress("UNCHECKED_CAST")
                val e: Throwable? = value as Throwable?
                if (e != null) {
                    val captured = captured as ByteChannel
                    // A cause is forwarded only when it is non-null and isClosedForWrite is false.
                    if (!captured.isClosedForWrite) {
                        captured.close(e)
                    }
                }
                return Unit
            }
            21 -> {
                @Suppress("UNCHECKED_CAST")
                val e: Throwable? = value as Throwable?
                val captured = captured as ProviderTask
                // The completion cause is ignored; the captured task runs on any outcome.
                captured.invoke()
                return Unit
            }
            22 -> {
                val captured = captured as AbstractCollection<*>
                // Guards against self-reference: a collection that contains itself prints "(this
                // Collection)" for that element instead of recursing into its own toString.
                return if (value === captured) "(this Collection)" else value.toString()
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                val entry: Map.Entry<*, *> = value as Map.Entry<*, *>
                val captured = captured as AbstractMap<*, *>
                val k: Any? = entry.key
                val v: Any? = entry.value
                // Same self-reference guard per side of the entry; for key 1 whose value is the
                // map itself, the result is "1=(this Map)".
                return "${if (k === captured) "(this Map)" else k.toString()}=${if (v === captured) "(this Map)" else v.toString()}"
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val buildSerialDescriptor: ClassSerialDescriptorBuilder = value as ClassSerialDescriptorBuilder
                val captured = captured as ClassSerializer<*>
                // Clears annotations on the builder; the captured serializer is cast but not
                // otherwise used.
                buildSerialDescriptor.annotations = emptyList()
                return Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val buildSerialDescriptor: ClassSerialDescriptorBuilder = value as ClassSerialDescriptorBuilder
                // The polymorphic descriptor gets two elements in order: a "type" string and a
                // "value" element whose open polymorphic descriptor is named after the base
                // class's simple name.
                buildSerialDescriptor.element("type", String.serializer().descriptor)
                val captured = captured as PolymorphicSerializer<*>
                buildSerialDescriptor.element(
                    "value",
                    descriptorfactory.buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${captured.baseClass.simpleName}>",
                        PolymorphicKind.OPEN,
                        emptyArray()
                    )
                )
                buildSerialDescriptor.annotations = captured.annotations
                return Unit
            }
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val a: KTypeProjection = value as KTypeProjection
                val captured = captured as TypeReference
                // A null variance marks a star projection and prints "*"; otherwise the type text
                // gets an "in " or "out " prefix, or none for invariant. For an OUT projection of
                // a type printing "String", the result is "out String".
                return when (val v = a.variance) {
                    null -> "*"
                    else -> {
                        // TypeReference types use the helper below, with the reflection note
                        // removed; other KType implementations fall back to their own toString.
                        val s = (a.type as? TypeReference)?.asString(true) ?: a.type.toString()
                        when (v) {
                            KVariance.INVARIANT -> s
                            KVariance.IN -> "in $s"
                            KVariance.OUT -> "out $s"
                        }
                    }
                }
            }
            27 -> {
                @Suppress("UNCHECKED_CAST")
                val index: Int = value as Int
                val captured = captured as ObjectDescriptor
                // Formats one element as "name: serialName"; index 0 of an object with element
                // "id" of serial name "kotlin.Int" gives "id: kotlin.Int". An index outside the
                // element lists throws.
                return (captured.elementNames[index]) + ": " + (captured.elementDescriptors[index].serialName)
            }
            28 -> {
                @Suppress("UNCHECKED_CAST")
                val buildSerialDescriptor: ClassSerialDescriptorBuilder = value as ClassSerialDescriptorBuilder
                val captured = captured as ClassSerializer<*>
                // Copies the serializer's class-level annotations onto the descriptor being built,
                // unlike case 24, which sets an empty list.
                buildSerialDescriptor.annotations = captured.classAnnotations
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val index: Int = value as Int
                val captured = captured as SerialDescriptorImpl
                // Same "name: serialName" format as case 27, but the element descriptor comes from
                // getElementDescriptor.
                return (captured.elementNames[index]) + ": " + (captured.getElementDescriptor(index).serialName)
            }
        }
    }
}

/**
 * The barcodes value is read first, then the source is set, defaulting to 0 when null; the
 * returned object is the same barcodes reference read before the source changed.
 */
private fun BarcodeViewModel.Companion.loadBarcode(viewModel: BarcodeViewModel, source: Int?) =
    viewModel.barcodes.also { viewModel.setSource(source ?: 0) }

// TypeReference's own asString is private: its text without the reflection note.
private fun TypeReference.asString(convertPrimitiveToWrapper: Boolean) =
    toString().removeSuffix(" (Kotlin reflection is not available)")
