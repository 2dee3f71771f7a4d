"""Stand-in for the contact endpoint of the app's backend (contact/register_message): validates the
contact form's message, records it in STATE['messages'] and answers with a confirmation."""
import re

from core import DATE, STATE, ApiError, now, ok, require, route


@route('contact/register_message')
def register_message(params):
    email, name, message = require(params, 'email', 'name', 'message')
    if not re.fullmatch(r'[^@\s]+@[^@\s]+\.[^@\s]+', email):
        raise ApiError('Correo electrónico no válido')
    messages = STATE.setdefault('messages', [])
    record = {k: params.get(k, '') for k in
              ('email', 'name', 'last_name', 'message', 'tema', 'subject', 'address', 'phone', 'service')}
    record.update(id_mensaje=len(messages) + 1, fecha=now().strftime(DATE))
    messages.append(record)
    return ok({'id_mensaje': record['id_mensaje']},
              'Gracias %s, recibimos su mensaje (%s) y le responderemos a %s.' % (name, record['tema'], email))
