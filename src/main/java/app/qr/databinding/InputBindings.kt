// The input fragments' bindings under the names ProviderTask inflates them by.
package app.qr.databinding

/**
 * Each alias is only another name for the same generated class, so instances and its static
 * members such as inflate work under either name.
 */
typealias CalendarEventBinding = databinding.FragmentCalendarEventBinding
/**
 * A different ContactBinding class, for the result details, is declared in
 * app.scanner.databinding; the import decides which one a file gets.
 */
typealias ContactBinding = databinding.FragmentContactBinding
typealias DynamicFormBinding = databinding.FragmentDynamicFormBinding
typealias EmailBinding = databinding.FragmentEmailBinding
typealias LocationBinding = databinding.FragmentLocationBinding
typealias PhoneBinding = databinding.FragmentPhoneBinding
typealias SmsBinding = databinding.FragmentSmsBinding
typealias TextBinding = databinding.FragmentTextBinding
typealias UrlBinding = databinding.FragmentUrlBinding
typealias WifiBinding = databinding.FragmentWifiBinding
