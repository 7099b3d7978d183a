/*
 * Shows event tickets in a RecyclerView, each card giving the barcode, holder, order number, last
 * passage time and a used/maximum count, with a background chosen from that count. setData sorts
 * the incoming tickets and stores the result as both the full list and the shown list. The text
 * filter and the two chip methods then replace only the shown list, which getItemCount and
 * onBindViewHolder read. The text filter always searches the full list, while each chip method
 * narrows whatever list is shown now. Taps on a card or its barcode go to the one registered
 * OnClickListener, if any.
 */
package ru.jalmetra.remscan.presentation.eventTickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import ru.jalmetra.remscan.R
import ru.jalmetra.remscan.data.remote.models.eventTickets.EventTicket
import ru.jalmetra.remscan.databinding.EventTicketListCardBinding

class EventTicketsAdapter: RecyclerView.Adapter<EventTicketsAdapter.EventTicketsViewHolder>(), Filterable {


    /**
     * Full sorted list from setData. The text filter searches it, and unchecked chips fall back to
     * it.
     */
    private var ticketsList = ArrayList<EventTicket>()
    /**
     * List actually shown. Right after setData it is the same ArrayList instance as ticketsList.
     */
    private var ticketsListFiltered = ArrayList<EventTicket>()
    /**
     * Null until setOnClickListener is called. The safe calls in onBindViewHolder then drop taps
     * silently.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * onClick gets the position and ticket captured when the card was bound, and
     * OnClickQrCodeToClipboard gets that card's barcode.
     */
    interface OnClickListener{
        fun onClick(position: Int, model: EventTicket)
        fun OnClickQrCodeToClipboard(barcodeCopy: String)
    }

    class EventTicketsViewHolder(val binding: EventTicketListCardBinding): RecyclerView.ViewHolder(binding.root){

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTicketsViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding = EventTicketListCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventTicketsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventTicketsViewHolder, position: Int) {
        // Both formats are built on every bind. dateFormat parses the stored passage time, and
        // timeFormat keeps only its hours and minutes for display.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val timeFormat = SimpleDateFormat("HH:mm")

        holder.binding.tvQrcode.text = ticketsListFiltered[position].barcode
        // An empty current count reads as 0.
        val quantCurrent = ticketsListFiltered[position].quantCurrent.ifEmpty { "0" }.toInt()

        // The string "NO" in personName, orderNumber or dateTimePassage marks a missing value and
        // hides the matching views. An orderNumber of "0" is treated the same way.
        if (ticketsListFiltered[position].personName != "NO") {
            holder.binding.tvPersonName.visibility = View.VISIBLE
            holder.binding.tvPersonName.text = ticketsListFiltered[position].personName
        } else {
            holder.binding.tvPersonName.visibility = View.GONE
        }
        if (ticketsListFiltered[position].orderNumber != "NO" && ticketsListFiltered[position].orderNumber != "0") {
            holder.binding.tvbill.visibility = View.VISIBLE
            holder.binding.icBill.visibility = View.VISIBLE
            holder.binding.tvbill.text = ticketsListFiltered[position].orderNumber
        } else {
            holder.binding.tvbill.visibility = View.GONE
            holder.binding.icBill.visibility = View.GONE
        }
        if (ticketsListFiltered[position].dateTimePassage != "NO") {
            holder.binding.tvTimeLastPassage.visibility = View.VISIBLE
            holder.binding.tvTimeLastPassage.text =
                "Время последнего прохода " + timeFormat.format(dateFormat.parse(ticketsListFiltered[position].dateTimePassage))
        } else {
            holder.binding.tvTimeLastPassage.visibility = View.GONE
        }
        // The status text depends on exact string equality of the two counts, not on their numeric
        // values.
        if (ticketsListFiltered[position].quantMax == ticketsListFiltered[position].quantCurrent) {
            holder.binding.tvTicketStatus.text = "Погашен"
        } else {
            holder.binding.tvTicketStatus.text = "Не погашен"
        }
        // A maximum below 1 hides the bar and the limit text. With quantMax "3" and quantCurrent
        // "2", the bar shows 2 of 3 and the text ends in "2 / 3".
        if (ticketsListFiltered[position].quantMax.toInt() < 1) {
            holder.binding.eventProgressBar.visibility = View.GONE
            holder.binding.tvTicketLimit.visibility = View.GONE
        } else {
            holder.binding.eventProgressBar.visibility = View.VISIBLE
            holder.binding.tvTicketLimit.visibility = View.VISIBLE
            holder.binding.eventProgressBar.max = ticketsListFiltered[position].quantMax.toInt()
            holder.binding.eventProgressBar.progress =
                quantCurrent
            holder.binding.tvTicketLimit.text =
                "Прошло " + quantCurrent + " / " +
                        ticketsListFiltered[position].quantMax.toInt()
        }

        // Status "10" or a fully used count, or one above the maximum, gives the passed background.
        // A count above zero but below the maximum gives the progress background, and zero or
        // less, or none, gives the default.
        if (ticketsListFiltered[position].ticketStatus == "10" ||
            (quantCurrent >= ticketsListFiltered[position].quantMax.toInt())
        ) {
            // For quantMax "3", quantCurrent "3" takes this branch, "2" takes the progress branch,
            // and "" or "0" takes the default branch. With quantMax "0", any count of zero or more
            // lands here.
            holder.binding.root.setBackgroundResource(R.drawable.card_rounded_passed)
        } else if (quantCurrent < ticketsListFiltered[position].quantMax.toInt()
            && quantCurrent != 0
        ) {
            holder.binding.root.setBackgroundResource(R.drawable.card_rounded_progress)
        } else if (quantCurrent <= 0
            || ticketsListFiltered[position].quantCurrent.isEmpty()
        ) {
            holder.binding.root.setBackgroundResource(R.drawable.card_rounded_default)
        }

        // position is captured at bind time, so the barcode passed is the one this card was bound
        // with.
        holder.binding.tvQrcode.setOnClickListener {
            onClickListener?.OnClickQrCodeToClipboard(ticketsListFiltered[position].barcode)
        }
        val event = ticketsListFiltered[position]
        // Taps are forwarded only while the quantCurrent and quantMax strings differ, so fully
        // used tickets ignore taps.
        holder.itemView.setOnClickListener {
            if (event.quantCurrent != event.quantMax) {
                onClickListener?.onClick(position, event)
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts the shown list, so every filter changes the item count.
        return ticketsListFiltered.size
    }

    fun setOnClickListener(listener: OnClickListener){
        this.onClickListener = listener
    }


    fun setData(data: List<EventTicket>) {
        // sortTicketsList builds a new ArrayList, so the cast holds. Both fields then point at it,
        // and the whole list is redrawn.
        ticketsListFiltered = sortTicketsList(data) as ArrayList<EventTicket>
        ticketsList = ticketsListFiltered
        notifyDataSetChanged()
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The search starts from ticketsList, so any chip narrowing in effect is dropped.
                val charString = constraint.toString().lowercase()

                // The result is built apart from ticketsListFiltered, which only publishResults sets,
                // on the main thread.
                val filtered: ArrayList<EventTicket>
                // Empty input returns the full list itself. Otherwise barcode and chequeNumber are
                // matched case-sensitively against the raw text, and only personName is compared
                // in lower case.
                if (charString.isEmpty()) {
                    filtered = ticketsList
                } else {
                    val filteredList = ArrayList<EventTicket>()
                    filteredList.apply {
                        // в этом случае ищем по штрихкод, номер чека, ФИО.
                        //при желании можно добавить сюда другие условия
                        ticketsList.filter {
                            it.barcode.contains(constraint!!)
                                    || it.personName.lowercase()
                                .contains(charString)
                                    || it.chequeNumber.contains(constraint)
                        }
                            .forEach { this.add(it) }
                    }
                    filtered = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A missing result shows an empty list rather than keeping the previous one.
                ticketsListFiltered = if (results?.values == null) {
                    ArrayList<EventTicket>()
                } else {
                    results.values as ArrayList<EventTicket>
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Narrows the list shown now, so it combines with an active text search or the other chip.
     * Unchecking shows the whole ticketsList again and drops any text search too.
     */
    fun chipFilterIsActive(isChecked: Boolean){
        if (isChecked){
            val filteredList = ArrayList<EventTicket>()
            filteredList.apply {
                ticketsListFiltered.filter {
                    // Active here means the two count strings differ.
                    it.quantMax != it.quantCurrent
                }.forEach { this.add(it)}
            }
            ticketsListFiltered = filteredList
        } else {
            ticketsListFiltered = ticketsList
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps tickets whose count strings are equal. Run after chipFilterIsActive on the same shown
     * list, it leaves nothing, since the two conditions exclude each other.
     */
    fun chipFilterIsPassed(isChecked: Boolean){
        if (isChecked){
            val filteredList = ArrayList<EventTicket>()
            filteredList.apply {
                ticketsListFiltered.filter {
                    it.quantCurrent == it.quantMax
                }.forEach { this.add(it)}
            }
            ticketsListFiltered = filteredList
        } else {
            ticketsListFiltered = ticketsList
        }
        notifyDataSetChanged()
    }

    /**
     * Groups tickets as not fully used with a name, not fully used without one, fully used with a
     * name, then fully used without one. Any non-empty personName, including "NO", counts as a
     * name, and full use means equal count strings.
     */
    private fun sortTicketsList(eventList: List<EventTicket>): List<EventTicket> {
        val sortedList = ArrayList<EventTicket>()
        val unPassNamedList = ArrayList<EventTicket>()
        val unPassUnnamedList = ArrayList<EventTicket>()
        val passNamedList = ArrayList<EventTicket>()
        val passUnnamedList = ArrayList<EventTicket>()
        val partlyUsedList = ArrayList<EventTicket>()

        eventList.forEach {
            when {
                (it.personName.isNotEmpty()) and (it.quantCurrent != it.quantMax)-> {
                    unPassNamedList.add(it)
                }
                (it.personName.isEmpty()) and (it.quantCurrent != it.quantMax) -> {
                    unPassUnnamedList.add(it)
                }
                (it.personName.isNotEmpty()) and (it.quantCurrent == it.quantMax) -> {
                    passNamedList.add(it)
                }
                (it.quantCurrent == it.quantMax) -> {
                    passUnnamedList.add(it)
                }
                else -> {
                    partlyUsedList.add(it)
                }
            }
        }
        // sortBy is stable and compares names as case-sensitive Strings. For example, named unused
        // tickets "b" and "a" come out as "a", "b", ahead of every unnamed unused ticket.
        if (unPassNamedList.size > 1) unPassNamedList.sortBy { it.personName }
        if (unPassUnnamedList.size > 1) unPassUnnamedList.sortBy { it.personName }
        if (passNamedList.size > 1) passNamedList.sortBy { it.personName }

        sortedList.addAll(unPassNamedList)
        sortedList.addAll(unPassUnnamedList)
        sortedList.addAll(passNamedList)
        sortedList.addAll(passUnnamedList)
        sortedList.addAll(partlyUsedList)

        return sortedList
    }
}
